package sec.asn1;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface SECObjectIdentifiers
{
    /**
     * Must stay above every constant that branches from it, since the branches read it during
     * initialization.
     */
    ASN1ObjectIdentifier  secgRoot     = new ASN1ObjectIdentifier("1.3.132.0");

    /**
     * branch appends one arc, so this constant is 1.3.132.0.1; each arc constant below follows the
     * same pattern with its own number, such as 1.3.132.0.39 for secgArc39.
     */
    ASN1ObjectIdentifier  secgArc1	= secgRoot.branch("1");
    ASN1ObjectIdentifier  secgArc2	= secgRoot.branch("2");
    ASN1ObjectIdentifier  secgArc3	= secgRoot.branch("3");
    ASN1ObjectIdentifier  secgArc4	= secgRoot.branch("4");
    ASN1ObjectIdentifier  secgArc5	= secgRoot.branch("5");
    ASN1ObjectIdentifier  secgArc6	= secgRoot.branch("6");
    ASN1ObjectIdentifier  secgArc7	= secgRoot.branch("7");
    ASN1ObjectIdentifier  secgArc8	= secgRoot.branch("8");
    ASN1ObjectIdentifier  secgArc9	= secgRoot.branch("9");

    ASN1ObjectIdentifier  secgArc10	= secgRoot.branch("10");
    ASN1ObjectIdentifier  secgArc15	= secgRoot.branch("15");

    ASN1ObjectIdentifier  secgArc16	= secgRoot.branch("16");
    ASN1ObjectIdentifier  secgArc17	= secgRoot.branch("17");

    ASN1ObjectIdentifier  secgArc22	= secgRoot.branch("22");
    ASN1ObjectIdentifier  secgArc23	= secgRoot.branch("23");
    ASN1ObjectIdentifier  secgArc24	= secgRoot.branch("24");
    ASN1ObjectIdentifier  secgArc25	= secgRoot.branch("25");
    ASN1ObjectIdentifier  secgArc26	= secgRoot.branch("26");
    ASN1ObjectIdentifier  secgArc27	= secgRoot.branch("27");
    ASN1ObjectIdentifier  secgArc28	= secgRoot.branch("28");
    ASN1ObjectIdentifier  secgArc29	= secgRoot.branch("29");
    ASN1ObjectIdentifier  secgArc30	= secgRoot.branch("30");
    ASN1ObjectIdentifier  secgArc31	= secgRoot.branch("31");
    ASN1ObjectIdentifier  secgArc32	= secgRoot.branch("32");

    ASN1ObjectIdentifier  secgArc33	= secgRoot.branch("33");
    ASN1ObjectIdentifier  secgArc34	= secgRoot.branch("34");
    ASN1ObjectIdentifier  secgArc35	= secgRoot.branch("35");

    ASN1ObjectIdentifier  secgArc36	= secgRoot.branch("36");
    ASN1ObjectIdentifier  secgArc37	= secgRoot.branch("37");
    ASN1ObjectIdentifier  secgArc38	= secgRoot.branch("38");
    ASN1ObjectIdentifier  secgArc39	= secgRoot.branch("39");

    /**
     * These two reuse the X9 prime192v1 and prime256v1 objects under new names, without creating
     * identifiers of their own.
     */
    ASN1ObjectIdentifier  ecOidA	= org.bouncycastle.asn1.x9.X9ObjectIdentifiers.prime192v1;
    ASN1ObjectIdentifier  ecOidB	= org.bouncycastle.asn1.x9.X9ObjectIdentifiers.prime256v1;

    ASN1ObjectIdentifier  secgSchemeRoot     = new ASN1ObjectIdentifier("1.3.132.1");

    /**
     * A dotted argument appends two arcs at once, giving 1.3.132.1.11.0; each scheme constant
     * below pairs a first arc from 11, 14, 15 or 16 with a second arc from 0 to 3.
     */
    ASN1ObjectIdentifier  secgSchemeArc11_0 = secgSchemeRoot.branch("11.0");
    ASN1ObjectIdentifier  secgSchemeArc11_1 = secgSchemeRoot.branch("11.1");
    ASN1ObjectIdentifier  secgSchemeArc11_2 = secgSchemeRoot.branch("11.2");
    ASN1ObjectIdentifier  secgSchemeArc11_3 = secgSchemeRoot.branch("11.3");
    ASN1ObjectIdentifier  secgSchemeArc14_0 = secgSchemeRoot.branch("14.0");
    ASN1ObjectIdentifier  secgSchemeArc14_1 = secgSchemeRoot.branch("14.1");
    ASN1ObjectIdentifier  secgSchemeArc14_2 = secgSchemeRoot.branch("14.2");
    ASN1ObjectIdentifier  secgSchemeArc14_3 = secgSchemeRoot.branch("14.3");
    ASN1ObjectIdentifier  secgSchemeArc15_0 = secgSchemeRoot.branch("15.0");
    ASN1ObjectIdentifier  secgSchemeArc15_1 = secgSchemeRoot.branch("15.1");
    ASN1ObjectIdentifier  secgSchemeArc15_2 = secgSchemeRoot.branch("15.2");
    ASN1ObjectIdentifier  secgSchemeArc15_3 = secgSchemeRoot.branch("15.3");
    ASN1ObjectIdentifier  secgSchemeArc16_0 = secgSchemeRoot.branch("16.0");
    ASN1ObjectIdentifier  secgSchemeArc16_1 = secgSchemeRoot.branch("16.1");
    ASN1ObjectIdentifier  secgSchemeArc16_2 = secgSchemeRoot.branch("16.2");
    ASN1ObjectIdentifier  secgSchemeArc16_3 = secgSchemeRoot.branch("16.3");
}
