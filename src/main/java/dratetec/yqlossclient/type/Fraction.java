/*
 * Rational numbers held as two longs and used, among other things, as Position's scale. Arithmetic
 * goes through reduced, which divides by the gcd and moves the sign onto the numerator. Doubles
 * from JSON or appr go through approximate, a continued-fraction search capped at a denominator of
 * 1000.
 */
package dratetec.yqlossclient.type;

/**
 * Exact ratio num / den. The constructors store the values as given; every result of arithmetic,
 * fromJson and appr is reduced with a positive denominator, so equals compares those by value.
 */
public class Fraction implements Comparable<Fraction> {
    /**
     * Largest denominator used when a double is turned into a fraction.
     */
    private static final long MAX_DENOMINATOR = 1000;

    /**
     * Built directly, a fraction may be unreduced or have a negative den.
     */
    public final long num;
    public final long den;

    public Fraction(long num, long den) {
        this.num = num;
        this.den = den;
    }

    public Fraction(long num) {
        this(num, 1);
    }

    public double toDouble() {
        return (double) this.num / this.den;
    }

    public Fraction mul(Fraction other) {
        // Cross-reducing first keeps the products small.
        long g1 = gcd(this.num, other.den);
        long g2 = gcd(other.num, this.den);
        // For 4/9 times 3/8, g1 = gcd(4, 8) = 4 and g2 = gcd(3, 9) = 3, giving (1*1)/(3*2) = 1/6.
        return reduced((this.num / g1) * (other.num / g2), (this.den / g2) * (other.den / g1));
    }

    public Fraction div(Fraction other) {
        return this.mul(other.inv());
    }

    public Fraction inv() {
        // Swaps num and den, and reduced then moves any sign onto the numerator, so -2/3 becomes
        // -3/2.
        return reduced(this.den, this.num);
    }

    /**
     * This value times factor, rounded to the nearest fraction whose denominator is at most
     * MAX_DENOMINATOR. For example, 2 appr 0.75 gives 3/2.
     */
    public Fraction appr(double factor) {
        return approximate(this.toDouble() * factor);
    }

    /**
     * Accepts a JSON number, or a string such as "3/2", "2" or "1.5".
     */
    public static Fraction fromJson(Object json) {
        if (json instanceof String) {
            // The limit of 2 keeps everything after the first slash in the second part, so "1/2/3"
            // throws NumberFormatException instead of being cut short.
            String[] parts = ((String) json).split("/", 2);
            if (parts.length == 2) {
                // Exact path: " 6 / 4 " gives 3/2.
                return reduced(Long.parseLong(parts[0].trim()), Long.parseLong(parts[1].trim()));
            }
            // Without a slash the text is read as a double and approximated, so "1.5" gives 3/2.
            return approximate(Double.parseDouble(parts[0].trim()));
        }
        // Any other type must be a Number, or the cast throws.
        return approximate(((Number) json).doubleValue());
    }

    /**
     * On a tie the first argument is returned.
     */
    public static Fraction max(Fraction x, Fraction y) {
        return x.compareTo(y) >= 0 ? x : y;
    }

    public static Fraction min(Fraction x, Fraction y) {
        // Same tie rule as max: x is returned when the two are equal.
        return x.compareTo(y) <= 0 ? x : y;
    }

    @Override
    public int compareTo(Fraction other) {
        // Cross-multiplying flips the order once for each negative denominator.
        int sign = Long.signum(this.den) * Long.signum(other.den);
        // Comparing 1/2 with 1/-3 gives products -3 and -2, so Long.compare says less, and a sign
        // of -1 turns that into greater, which matches 0.5 > -0.33.
        return sign * Long.compare(this.num * other.den, other.num * this.den);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof Fraction)) return false;
        Fraction other = (Fraction) object;
        // compareTo treats 1/2 and 2/4 as equal but equals does not, unless both came out of
        // reduced.
        return this.num == other.num && this.den == other.den;
    }

    @Override
    public int hashCode() {
        return 31 * Long.hashCode(this.num) + Long.hashCode(this.den);
    }

    private static long gcd(long x, long y) {
        // Signs are dropped, so the result is never negative and reduced handles the sign on its
        // own.
        x = Math.abs(x);
        y = Math.abs(y);
        while (y != 0) {
            // Euclid's steps for gcd(12, 18): (12, 18), then (18, 12), then (12, 6), then (6, 0),
            // giving 6.
            long t = x % y;
            x = y;
            y = t;
        }
        // gcd(0, 0) is taken as 1 so that dividing by it is always safe.
        return x == 0 ? 1 : x;
    }

    private static Fraction reduced(long num, long den) {
        long g = gcd(num, den);
        // Negating g when den is negative flips both signs, so den ends up positive: (3, -6) has g
        // = -3 and gives -1/2.
        if (den < 0) g = -g;
        return new Fraction(num / g, den / g);
    }

    /**
     * Last continued-fraction convergent of value whose denominator fits MAX_DENOMINATOR.
     */
    private static Fraction approximate(double value) {
        // h and k hold the numerators and denominators of the two latest convergents, seeded with
        // the usual 0/1 and 1/0 start.
        long h0 = 0, h1 = 1;
        long k0 = 1, k1 = 0;
        double x = value;
        while (true) {
            double floor = Math.floor(x);
            // After the first term k1 >= 1, so a term this large would exceed the limit anyway.
            if (k1 != 0 && floor > MAX_DENOMINATOR) break;
            long term = (long) floor;
            long k2 = term * k1 + k0;
            // Breaking here keeps the previous convergent, so pi stops at 355/113 because the next
            // denominator would be 33102.
            if (k2 > MAX_DENOMINATOR) break;
            long h2 = term * h1 + h0;
            h0 = h1;
            h1 = h2;
            k0 = k1;
            k1 = k2;
            double rest = x - floor;
            // Values that are exact end here: 1.5 goes through 1/1 and then 3/2 before the
            // remainder reaches 0.
            if (rest == 0) break;
            x = 1 / rest;
        }
        // A negative value has a negative first term, so the sign lands in h1: -1.5 gives -3/2. A
        // first term over 1000 is still taken, so 5000.0 gives 5000/1.
        return new Fraction(h1, k1);
    }
}
