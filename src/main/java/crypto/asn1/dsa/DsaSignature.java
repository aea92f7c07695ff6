package crypto.asn1.dsa;

import java.math.BigInteger;
import java.util.Enumeration;

import asn1.Asn1EncodableVector;
import asn1.Asn1Integer;
import asn1.Asn1Object;
import asn1.Asn1Primitive;
import asn1.Asn1Sequence;
import asn1.DerSequence;

public class DsaSignature extends Asn1Object {
  public Asn1Integer r;
  public Asn1Integer s;

  /**
   * Reads the first two elements as r then s and ignores any more. Fewer than two elements, or a
   * non-integer element, makes nextElement or the cast throw.
   */
  public DsaSignature(Asn1Sequence sequence) {
    Enumeration e = sequence.getObjects();

    r = (Asn1Integer) e.nextElement();
    s = (Asn1Integer) e.nextElement();
  }

  /**
   * Null gives null, an existing instance is returned as is, and anything else is parsed as a
   * sequence.
   */
  public static DsaSignature getInstance(Object obj) {
    if (obj instanceof DsaSignature) {
      return (DsaSignature) obj;
    } else if (obj != null) {
      return new DsaSignature(Asn1Sequence.getInstance(obj));
    }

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
  public Asn1Primitive toASN1Primitive() {
    // Adds r before s, matching the order the constructor reads them back.
    Asn1EncodableVector v = new Asn1EncodableVector(2);

    v.add(r);
    v.add(s);

    return new DerSequence(v);
  }
}
