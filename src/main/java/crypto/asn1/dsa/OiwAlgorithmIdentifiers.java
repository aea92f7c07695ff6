/*
 * Declares constant object identifiers under the 1.3.14 arc: eleven under 1.3.14.3.2 and one under
 * 1.3.14.7.2.1.1.
 */
package crypto.asn1.dsa;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

/**
 * Interface fields are implicitly public static final, so every class that references them shares
 * the same instances, built once when the interface initializes.
 */
public interface OiwAlgorithmIdentifiers {

   /**
    * Each string is the shared prefix joined to its own suffix, and the digits in the field name
    * are the final arc, so oiwAlgorithm17 holds 1.3.14.3.2.17.
    */
   ASN1ObjectIdentifier oiwAlgorithm2 = new ASN1ObjectIdentifier("1.3.14" + ".3.2.2");
   ASN1ObjectIdentifier oiwAlgorithm3 = new ASN1ObjectIdentifier("1.3.14" + ".3.2.3");
   ASN1ObjectIdentifier oiwAlgorithm4 = new ASN1ObjectIdentifier("1.3.14" + ".3.2.4");
   ASN1ObjectIdentifier oiwAlgorithm6 = new ASN1ObjectIdentifier("1.3.14" + ".3.2.6");
   ASN1ObjectIdentifier oiwAlgorithm7 = new ASN1ObjectIdentifier("1.3.14" + ".3.2.7");
   ASN1ObjectIdentifier oiwAlgorithm8 = new ASN1ObjectIdentifier("1.3.14" + ".3.2.8");
   ASN1ObjectIdentifier oiwAlgorithm9 = new ASN1ObjectIdentifier("1.3.14" + ".3.2.9");
   ASN1ObjectIdentifier oiwAlgorithm17 = new ASN1ObjectIdentifier("1.3.14" + ".3.2.17");
   ASN1ObjectIdentifier oiwAlgorithm26 = new ASN1ObjectIdentifier("1.3.14" + ".3.2.26");
   ASN1ObjectIdentifier oiwAlgorithm27 = new ASN1ObjectIdentifier("1.3.14" + ".3.2.27");
   ASN1ObjectIdentifier oiwAlgorithm29 = new ASN1ObjectIdentifier("1.3.14" + ".3.2.29");
   /**
    * Here the digits in the name join several arcs, so 7211 means .7.2.1.1 and not a single arc
    * number.
    */
   ASN1ObjectIdentifier oiwAlgorithm7211 = new ASN1ObjectIdentifier("1.3.14" + ".7.2.1.1");
}
