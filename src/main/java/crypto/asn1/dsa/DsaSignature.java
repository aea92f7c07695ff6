/*
 * Models an ASN.1 SEQUENCE of two integers, r then s. getInstance returns an existing instance as
 * is, or parses anything ASN1Sequence.getInstance accepts. The constructor reads the first two
 * elements in order, and toASN1Primitive writes them back as a DER sequence in the same order.
 */
package crypto.asn1.dsa;

import java.math.BigInteger;
import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

public class DsaSignature extends ASN1Object {
  public ASN1Integer r;
  public ASN1Integer s;

  public DsaSignature(ASN1Sequence sequence) {
    Enumeration e = sequence.getObjects();

    // The first element becomes r and the second s. A non-integer element fails the cast, and any
    // elements after the second are ignored.
    r = (ASN1Integer) e.nextElement();
    s = (ASN1Integer) e.nextElement();
  }

  public static DsaSignature getInstance(Object obj) {
    if (obj instanceof DsaSignature) {
      return (DsaSignature) obj;
    } else if (obj != null) {
      return new DsaSignature(ASN1Sequence.getInstance(obj));
    }

    // Null input yields null rather than an exception.
    return null;
  }

  public BigInteger getR() {
    return r.getValue();
  }

  public BigInteger getS() {
    return s.getValue();
  }

  /**
   * <pre>
   *  DsaSignature ::= SEQUENCE {
   *       r INTEGER,
   *       s INTEGER
   * }
   * </pre>
   */
  @Override
  public ASN1Primitive toASN1Primitive() {
    ASN1EncodableVector v = new ASN1EncodableVector(2);

    v.add(r);
    v.add(s);

    return new DERSequence(v);
  }
}
