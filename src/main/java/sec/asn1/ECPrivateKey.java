package sec.asn1;

import java.math.BigInteger;
import java.util.Enumeration;

import asn1.ArrayConverter;
import asn1.BitString;
import asn1.Encodable;
import asn1.EncodableObject;
import asn1.EncodableVector;
import asn1.EncodedOctetString;
import asn1.EncodedSequence;
import asn1.EncodedTaggedObject;
import asn1.IntegerValue;
import asn1.OctetString;
import asn1.TaggedObject;
import asn1.ViewTagIds;

public class ECPrivateKey
    extends EncodableObject
{
    public ViewTagIds sequence;

    public ECPrivateKey(
        int        orderBitLength,
        BigInteger key,
        BitString  publicKey,
        Encodable  params)
    {
        // The key is left-padded to a fixed width of the order's bit length rounded up to whole
        // bytes, e.g. 521 bits gives (521 + 7) / 8 = 66 bytes.
        byte[] bytes = numeric.BaseInfo.toUnsignedBytes((orderBitLength + 7) / 8, key);

        EncodableVector v = new EncodableVector(4);

        // The version comes first and the octet string second, because getKey reads the key from
        // index 1.
        v.add(new IntegerValue(1L));
        v.add(new EncodedOctetString(bytes));

        // The optional fields are skipped when null; parameters use explicit tag 0 and the public
        // key uses tag 1.
        if (params != null)
        {
            v.add(new EncodedTaggedObject(true, 0, params));
        }

        if (publicKey != null)
        {
            v.add(new EncodedTaggedObject(true, 1, publicKey));
        }

        sequence = new EncodedSequence(v);
    }

    public ECPrivateKey(
        ViewTagIds seq)
    {
        sequence = seq;
    }

    /**
     * Null input returns null; any other non-ECPrivateKey object is parsed by
     * ViewTagIds.getInstance.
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
            return new ECPrivateKey(ViewTagIds.getInstance(obj));
        }

        return null;
    }

    public BigInteger getKey()
    {
        OctetString octs = (OctetString)sequence.getObjectAt(1);

        // Sign 1 keeps a high first bit from reading as a negative value.
        return new BigInteger(1, octs.getOctets());
    }

	@Override
    public ArrayConverter toASN1Primitive()
    {
        return sequence;
    }

    /**
     * Returns the first tagged element with this number, or null when none is present.
     */
    public final ArrayConverter getObjectInTag(
        int tagNo)
    {
        Enumeration e = sequence.getObjects();
        while (e.hasMoreElements())
        {
            Encodable obj = (Encodable)e.nextElement();
            if (obj instanceof TaggedObject)
            {
                TaggedObject t = (TaggedObject)obj;
                if (t.getTagNo() == tagNo)
                {
                    return t.getObject().toASN1Primitive();
                }
            }
        }
        return null;
    }

    public ArrayConverter getParameters()
    {
        return getObjectInTag(0);
    }

}
