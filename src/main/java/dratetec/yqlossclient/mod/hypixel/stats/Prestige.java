/*
 * Describes one prestige band by its exclusive upper level and the color pieces used to render a
 * bracketed level tag. format wraps colorize's digit text in frontColor, starColor, star and
 * backColor. lookup and lookupIndex scan the bands in the order given and take the first whose
 * untilLevel exceeds the level, so bands should be passed in ascending untilLevel order for each
 * level to land in its own band.
 */
package dratetec.yqlossclient.mod.hypixel.stats;

public class Prestige
{
    /**
     * Exclusive bound: a band with untilLevel 100 covers levels below 100, and level 100 falls to
     * the next band.
     */
    public final long untilLevel;

    public final String frontColor;

    /**
     * Format string that receives the thousands, hundreds, tens and ones digits as %1$s to %4$s,
     * so each digit can carry its own color code.
     */
    public final String colorized;
    public final String starColor;
    public final String star;

    public final String backColor;

    public Prestige(long untilLevel, String frontColor, String colorized, String starColor, String star, String backColor)
    {
        this.untilLevel = untilLevel;
        this.frontColor = frontColor;
        this.colorized = colorized;
        this.starColor = starColor;
        this.star = star;
        this.backColor = backColor;
    }

    public Prestige(long untilLevel)
    {
        // With every piece empty, colorize returns an empty string for any level, because the
        // empty format has no specifiers, and format yields "[]".
        this(untilLevel, "", "", "", "", "");
    }

    /**
     * Splits level into digits, and colorized receives them as args 1 to 4: thousands, hundreds,
     * tens, ones. Leading zeros become empty, so 5 gives "","","","5" and 1005 gives
     * "1","0","0","5". The thousands part may have several digits, so 1234 gives "1","2","3","4"
     * and 12345 gives "12","3","4","5".
     */
    public String colorize(long level)
    {
        long ones = level % 10;
        long tens = level / 10 % 10;
        long hundreds = level / 100 % 10;
        long thousands = level / 1000;

        String onesText = Long.valueOf(ones).toString();
        String tensText = level < 10 ? "" : Long.valueOf(tens).toString();
        String hundredsText = level < 100 ? "" : Long.valueOf(hundreds).toString();
        String thousandsText = thousands == 0 ? "" : Long.valueOf(thousands).toString();

        return String.format(colorized, thousandsText, hundredsText, tensText, onesText);
    }

    public String format(long level)
    {
        // backColor sits after the star but before "]", so it colors only the closing bracket.
        return String.format("%s[%s%s%s%s]", frontColor, colorize(level), starColor, star, backColor);
    }

    public static Prestige lookup(long level, Prestige... prestiges)
    {
        for(Prestige prestige : prestiges)
        {
            // With bands at 100 and 200, level 99 returns the first band and level 150 the second.
            // A level at or above every bound, or an empty array, gives null here and -1 in
            // lookupIndex.
            if(level < prestige.untilLevel) return prestige;
        }
        return null;
    }

    public static int lookupIndex(long level, Prestige... prestiges)
    {
        int i = 0;
        for(Prestige prestige : prestiges)
        {
            if(level < prestige.untilLevel) return i;
            ++i;
        }
        return -1;
    }
}
