// Stand-in for the photo editor SDK core: a difference between two decimals, compared to a tolerance.
package ly.img.android.pesdk.utils;

import java.math.BigDecimal;

public final class DecimalDifference {
    private final BigDecimal difference;

    private DecimalDifference(BigDecimal difference) {
        this.difference = difference.abs();
    }

    /** The difference of the given size; its sign does not count. */
    public static DecimalDifference create(BigDecimal difference) {
        return new DecimalDifference(difference);
    }

    /** Whether the difference is no larger than the tolerance. */
    public boolean isWithin(BigDecimal tolerance) {
        return difference.compareTo(tolerance.abs()) <= 0;
    }
}
