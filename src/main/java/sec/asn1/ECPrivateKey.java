/*
 * Builds and reads the DER SEQUENCE for an elliptic-curve private key: version 1, the key as a
 * fixed-length octet string, then an optional explicit [0] parameters element and an optional
 * explicit [1] public key. The four-argument constructor encodes these parts, while the sequence
 * constructor and getInstance wrap an already parsed sequence without checking it. The getters
 * then read back from the single stored sequence.
 */
package sec.asn1;

import java.math.BigInteger;
import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.ASN1Sequence;

public class ECPrivateKey
    extends ASN1Object
{
    public ASN1Sequence sequence;

    public ECPrivateKey(
        int        orderBitLength,
        BigInteger key,
        ASN1BitString  publicKey,
        ASN1Encodable  params)
    {
        // Rounds the bit length up to whole bytes (256 gives 32, 521 gives 66) and left-pads the
        // key with zero bytes to that length, so every key for one order has the same encoded
        // size.
        byte[] bytes = org.bouncycastle.util.BigIntegers.asUnsignedByteArray((orderBitLength + 7) / 8, key);

        ASN1EncodableVector v = new ASN1EncodableVector(4);

        v.add(new ASN1Integer(1L));
        v.add(new DEROctetString(bytes));

        if (params != null)
        {
            // The explicit tag keeps the parameters' own tag inside the [0] wrapper, which
            // getObjectInTag later unwraps.
            v.add(new DERTaggedObject(true, 0, params));
        }

        if (publicKey != null)
        {
            v.add(new DERTaggedObject(true, 1, publicKey));
        }

        sequence = new DERSequence(v);
    }

    public ECPrivateKey(
        ASN1Sequence seq)
    {
        sequence = seq;
    }

    /**
     * Null input returns null; any other non-ECPrivateKey object is parsed by
     * ASN1Sequence.getInstance.
     */
    public static ECPrivateKey getInstance(
        Object  obj)
    {
        if (obj instanceof ECPrivateKey)
        {
            return (ECPrivateKey)obj;
        }
        else if (obj != null)
        {
            return new ECPrivateKey(ASN1Sequence.getInstance(obj));
        }

        return null;
    }

    public BigInteger getKey()
    {
        // Expects element 1 to be an octet string; a sequence without one fails with a cast or
        // index exception.
        ASN1OctetString octs = (ASN1OctetString)sequence.getObjectAt(1);

        // Signum 1 keeps a leading 0x80 byte from making the key negative, and leading zero
        // padding drops away.
        return new BigInteger(1, octs.getOctets());
    }

	@Override
    public ASN1Primitive toASN1Primitive()
    {
        return sequence;
    }

    /**
     * Returns the unwrapped content of the first tagged element whose tag number matches, skipping
     * untagged elements, or null if none matches.
     */
    public final ASN1Primitive getObjectInTag(
        int tagNo)
    {
        Enumeration e = sequence.getObjects();
        while (e.hasMoreElements())
        {
            ASN1Encodable obj = (ASN1Encodable)e.nextElement();
            if (obj instanceof ASN1TaggedObject)
            {
                ASN1TaggedObject t = (ASN1TaggedObject)obj;
                if (t.getTagNo() == tagNo)
                {
                    return t.getBaseObject().toASN1Primitive();
                }
            }
        }
        return null;
    }

    public ASN1Primitive getParameters()
    {
        return getObjectInTag(0);
    }

}
