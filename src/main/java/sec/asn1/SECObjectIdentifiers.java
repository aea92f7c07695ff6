package sec.asn1;

import asn1.ObjectIdentifier;

/**
 * Interface fields are implicitly public static final and are built once, when the interface is
 * initialized.
 */
public interface SECObjectIdentifiers
{
    ObjectIdentifier  secgRoot     = new ObjectIdentifier("1.3.132.0");

    /**
     * branch appends arcs to the root, so secgArc10 is 1.3.132.0.10; only the numbers listed here
     * are defined.
     */
    ObjectIdentifier  secgArc1	= secgRoot.branch("1");
    ObjectIdentifier  secgArc2	= secgRoot.branch("2");
    ObjectIdentifier  secgArc3	= secgRoot.branch("3");
    ObjectIdentifier  secgArc4	= secgRoot.branch("4");
    ObjectIdentifier  secgArc5	= secgRoot.branch("5");
    ObjectIdentifier  secgArc6	= secgRoot.branch("6");
    ObjectIdentifier  secgArc7	= secgRoot.branch("7");
    ObjectIdentifier  secgArc8	= secgRoot.branch("8");
    ObjectIdentifier  secgArc9	= secgRoot.branch("9");

    ObjectIdentifier  secgArc10	= secgRoot.branch("10");
    ObjectIdentifier  secgArc15	= secgRoot.branch("15");

    ObjectIdentifier  secgArc16	= secgRoot.branch("16");
    ObjectIdentifier  secgArc17	= secgRoot.branch("17");

    ObjectIdentifier  secgArc22	= secgRoot.branch("22");
    ObjectIdentifier  secgArc23	= secgRoot.branch("23");
    ObjectIdentifier  secgArc24	= secgRoot.branch("24");
    ObjectIdentifier  secgArc25	= secgRoot.branch("25");
    ObjectIdentifier  secgArc26	= secgRoot.branch("26");
    ObjectIdentifier  secgArc27	= secgRoot.branch("27");
    ObjectIdentifier  secgArc28	= secgRoot.branch("28");
    ObjectIdentifier  secgArc29	= secgRoot.branch("29");
    ObjectIdentifier  secgArc30	= secgRoot.branch("30");
    ObjectIdentifier  secgArc31	= secgRoot.branch("31");
    ObjectIdentifier  secgArc32	= secgRoot.branch("32");

    ObjectIdentifier  secgArc33	= secgRoot.branch("33");
    ObjectIdentifier  secgArc34	= secgRoot.branch("34");
    ObjectIdentifier  secgArc35	= secgRoot.branch("35");

    ObjectIdentifier  secgArc36	= secgRoot.branch("36");
    ObjectIdentifier  secgArc37	= secgRoot.branch("37");
    ObjectIdentifier  secgArc38	= secgRoot.branch("38");
    ObjectIdentifier  secgArc39	= secgRoot.branch("39");

    /**
     * These two reuse the objects from curves.CurveIdentifiers, so that class is initialized along
     * with this interface.
     */
    ObjectIdentifier  ecOidA	= curves.CurveIdentifiers.ecOidA;
    ObjectIdentifier  ecOidB	= curves.CurveIdentifiers.ecOidB;

    /**
     * This is a second root, kept separate from secgRoot, so its arcs never overlap with the ones
     * above.
     */
    ObjectIdentifier  secgSchemeRoot     = new ObjectIdentifier("1.3.132.1");

    /**
     * A dotted suffix adds two arcs at once, e.g. "11.0" gives 1.3.132.1.11.0.
     */
    ObjectIdentifier  secgSchemeArc11_0 = secgSchemeRoot.branch("11.0");
    ObjectIdentifier  secgSchemeArc11_1 = secgSchemeRoot.branch("11.1");
    ObjectIdentifier  secgSchemeArc11_2 = secgSchemeRoot.branch("11.2");
    ObjectIdentifier  secgSchemeArc11_3 = secgSchemeRoot.branch("11.3");
    ObjectIdentifier  secgSchemeArc14_0 = secgSchemeRoot.branch("14.0");
    ObjectIdentifier  secgSchemeArc14_1 = secgSchemeRoot.branch("14.1");
    ObjectIdentifier  secgSchemeArc14_2 = secgSchemeRoot.branch("14.2");
    ObjectIdentifier  secgSchemeArc14_3 = secgSchemeRoot.branch("14.3");
    ObjectIdentifier  secgSchemeArc15_0 = secgSchemeRoot.branch("15.0");
    ObjectIdentifier  secgSchemeArc15_1 = secgSchemeRoot.branch("15.1");
    ObjectIdentifier  secgSchemeArc15_2 = secgSchemeRoot.branch("15.2");
    ObjectIdentifier  secgSchemeArc15_3 = secgSchemeRoot.branch("15.3");
    ObjectIdentifier  secgSchemeArc16_0 = secgSchemeRoot.branch("16.0");
    ObjectIdentifier  secgSchemeArc16_1 = secgSchemeRoot.branch("16.1");
    ObjectIdentifier  secgSchemeArc16_2 = secgSchemeRoot.branch("16.2");
    ObjectIdentifier  secgSchemeArc16_3 = secgSchemeRoot.branch("16.3");
}
