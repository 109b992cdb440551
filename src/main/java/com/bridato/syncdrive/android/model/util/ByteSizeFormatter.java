/*
 * Renders a size and its unit abbreviation as display text. The setters only store flags, and
 * toString reads them on each call. It first may swap a kilobyte or byte size for a whole 0 or 1
 * megabyte value, then picks a DecimalFormat by rounding flag, unit and fractional part.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.res.Resources;

import java.text.DecimalFormat;

public class ByteSizeFormatter {
    private ByteUnit unit;
    private final double sizeValue;

    private Resources resources;
    private boolean roundToInteger;
    private boolean forceUnitConversion;
    private boolean showInMegaBytes;
    private boolean zeroAsMegaBytes;

    public ByteSizeFormatter(ByteUnit unit, double size, Resources resources) {
        this.unit = unit;
        this.sizeValue = size;
        this.resources = resources;
    }

    /**
     * Multiplies the stored size by the unit's conversion factor; toString does not use this
     * value.
     */
    public double getConvertedValue() {
        return sizeValue*unit.getConversionUnit();
    }

    public ByteUnit getUnit() {
        return unit;
    }
    public double getValue() {
        return sizeValue;
    }

    /**
     * Sets only forceUnitConversion; the showInMegaBytes field, which forces the value 0, is set
     * by setFixedUnit.
     */
    public void setShowInMegaBytes(boolean showInMegaBytes) {
        this.forceUnitConversion = showInMegaBytes;
    }

    /**
     * Always turns the megabyte switch on, even when passed false.
     */
    public void setZeroAsMegaBytes(boolean zeroAsMegaBytes) {
        this.forceUnitConversion = true;
        this.zeroAsMegaBytes = zeroAsMegaBytes;
    }

    public void setFixedUnit(boolean fixedUnit) {
        this.showInMegaBytes = fixedUnit;
        this.forceUnitConversion = true;
    }

    public void setRoundToInteger(boolean roundToInteger) {
        this.roundToInteger = roundToInteger;
    }

    @Override
    public String toString() {
        DecimalFormat decimalFormat;
        double sizeValueFromatted;
        String formattedUnit = unit.getAbbrv(resources);

        sizeValueFromatted = sizeValue;

        if(forceUnitConversion
                && (ByteUnit.KILO_BYTES == unit
                || ByteUnit.BYTES == unit)
        ) {
            // sizes below one megabyte are shown as 0 MB or 1 MB
            if (showInMegaBytes || (zeroAsMegaBytes && !(sizeValue > 0))) {
                // Reached when the fixed unit is on, or when zero-as-megabytes is on and the size
                // is zero, negative or NaN; for example 0 B becomes "0 MB".
                sizeValueFromatted = 0;
            } else {
                // Any other size in this branch shows as 1 MB; for example 512 KB becomes "1 MB".
                sizeValueFromatted = 1;
            }
            formattedUnit = ByteUnit.MEGA_BYTES.getAbbrv(resources);
        }

        if (roundToInteger) {
            decimalFormat = new DecimalFormat();
            sizeValueFromatted = Math.round(sizeValueFromatted);

        } else if(ByteUnit.KILO_BYTES == unit
                || ByteUnit.BYTES == unit
        ) {
            decimalFormat = new DecimalFormat();

        } else {
            // Checks the fraction through String.valueOf. 2.0 splits into "2" and "0" and prints
            // "2". 2.46 prints "2.5". 1.0E7 splits into "1" and "0E7", so it uses "#0.0".
            String sizeStr = String.valueOf(sizeValueFromatted);
            String[] tokens = sizeStr.split("\\.");
            if(1 < tokens.length) {
                if ("0".equals(tokens[1])) {
                    decimalFormat = new DecimalFormat();
                } else {
                    decimalFormat = new DecimalFormat("#0.0");
                }
            } else {
                decimalFormat = new DecimalFormat("#0.0");
            }
        }

        String formattedValue = decimalFormat.format(sizeValueFromatted);
        return formattedValue + " " + formattedUnit;
    }
}
