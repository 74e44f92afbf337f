// Stand-in for soulwolf's ratiolayout RatioDatumMode: which side is the datum a ratio view measures the other from.
package net.soulwolf.widget.ratiolayout;

public enum RatioDatumMode {
    DATUM_WIDTH, DATUM_HEIGHT
}
