/*
 * ASN.1 value that holds an octet string and an integer count and converts to and from a DER
 * sequence. The count defaults to 12 and is written only when it differs from 12. So a one-element
 * sequence decodes to count 12, and encoding that value again gives the same one-element form.
 */
package crypto.asn1;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;

import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;

public class EncodedValue extends ASN1Object {
   public byte[] data;
   public int count;

   public EncodedValue(ASN1Sequence wrap) {
      // Element 0 must be an octet string, or getInstance throws.
      this.data = ASN1OctetString.getInstance(wrap.getObjectAt(0)).getOctets();
      // A two-element sequence supplies the count, and intValueExact throws if it does not fit in
      // an int. Any other size falls back to 12.
      this.count = wrap.size() == 2 ? ASN1Integer.getInstance(wrap.getObjectAt(1)).intValueExact() : 12;
   }

   public EncodedValue(byte[] data, int count) {
      // The array is copied so that later changes to the caller's array do not alter this value.
      this.data = org.bouncycastle.util.Arrays.clone(data);
      this.count = count;
   }

   public static EncodedValue getInstance(Object obj) {
      if (obj instanceof EncodedValue) {
         return (EncodedValue)obj;
      } else {
         // An existing instance is returned as is and null gives null. Anything else is parsed as
         // a sequence.
         return obj != null ? new EncodedValue(ASN1Sequence.getInstance(obj)) : null;
      }
   }

   public int getCount() {
      return this.count;
   }

   @Override
   public ASN1Primitive toASN1Primitive() {
      ASN1EncodableVector data = new ASN1EncodableVector(2);
      data.add(new DEROctetString(this.data));
      // 12 is the default count and is left out of the encoding
      if (this.count != 12) {
         data.add(new ASN1Integer(this.count));
      }
      return new DERSequence(data);
   }

   /**
    * Returns the encoding of this value as a sequence.
    */
   public byte[] getEncoded() {
      try {
         return super.getEncoded();
      } catch (IOException e) {
         // ASN1Object.getEncoded declares IOException; wrapping it lets callers get the bytes
         // without handling a checked exception.
         throw new IllegalStateException(e.getMessage(), e);
      }
   }
}
