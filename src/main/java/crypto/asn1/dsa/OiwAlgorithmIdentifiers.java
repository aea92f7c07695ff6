package crypto.asn1.dsa;

import asn1.Asn1ObjectIdentifier;

/**
 * Each identifier is the arc 1.3.14 joined with a suffix, e.g. "1.3.14" + ".3.2.26" gives
 * 1.3.14.3.2.26.
 */
public interface OiwAlgorithmIdentifiers {

   Asn1ObjectIdentifier oiwAlgorithm2 = new Asn1ObjectIdentifier("1.3.14" + ".3.2.2");
   Asn1ObjectIdentifier oiwAlgorithm3 = new Asn1ObjectIdentifier("1.3.14" + ".3.2.3");
   Asn1ObjectIdentifier oiwAlgorithm4 = new Asn1ObjectIdentifier("1.3.14" + ".3.2.4");
   Asn1ObjectIdentifier oiwAlgorithm6 = new Asn1ObjectIdentifier("1.3.14" + ".3.2.6");
   Asn1ObjectIdentifier oiwAlgorithm7 = new Asn1ObjectIdentifier("1.3.14" + ".3.2.7");
   Asn1ObjectIdentifier oiwAlgorithm8 = new Asn1ObjectIdentifier("1.3.14" + ".3.2.8");
   Asn1ObjectIdentifier oiwAlgorithm9 = new Asn1ObjectIdentifier("1.3.14" + ".3.2.9");
   Asn1ObjectIdentifier oiwAlgorithm17 = new Asn1ObjectIdentifier("1.3.14" + ".3.2.17");
   Asn1ObjectIdentifier oiwAlgorithm26 = new Asn1ObjectIdentifier("1.3.14" + ".3.2.26");
   Asn1ObjectIdentifier oiwAlgorithm27 = new Asn1ObjectIdentifier("1.3.14" + ".3.2.27");
   Asn1ObjectIdentifier oiwAlgorithm29 = new Asn1ObjectIdentifier("1.3.14" + ".3.2.29");
   Asn1ObjectIdentifier oiwAlgorithm7211 = new Asn1ObjectIdentifier("1.3.14" + ".7.2.1.1");
}
