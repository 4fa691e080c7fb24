/*
 * Publishes the local date and time, plus the tick counter, as datetime.* placeholders. Every key
 * is rewritten on each pre-tick event, so text formatted later in the tick sees current values.
 * The client is taken at construction only to reach its PlaceholderManager.
 */
package dratetec.yqlossclient.placeholder;

import java.time.LocalDateTime;
import java.time.format.TextStyle;
import java.util.Locale;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.Listener;
import dratetec.yqlossclient.event.Subscribe;
import dratetec.yqlossclient.event.minecraft.TickEvent;

public class BasicPlaceholderLoader implements Listener
{
    private final Client client;
    private final PlaceholderManager manager;
    
    public BasicPlaceholderLoader(Client client)
    {
        this.client = client;
        this.manager = client.placeholderManager;
    }
    
    @Subscribe(priority = Integer.MIN_VALUE)
    public void onPreTick(TickEvent.Pre event)
    {
        // One snapshot feeds all keys, so fields such as minute and second never mix two different
        // instants.
        LocalDateTime now = LocalDateTime.now();
        manager.set("datetime.year", now.getYear());
        manager.set("datetime.year100", now.getYear() % 100);
        manager.set("datetime.month", now.getMonthValue());
        // English names in full, short and narrow form: March gives "March", "Mar" and "M". The
        // week keys below follow the same pattern.
        manager.set("datetime.monthf", now.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
        manager.set("datetime.months", now.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH));
        manager.set("datetime.monthn", now.getMonth().getDisplayName(TextStyle.NARROW, Locale.ENGLISH));
        manager.set("datetime.day", now.getDayOfMonth());
        manager.set("datetime.dayy", now.getDayOfYear());
        // Uses the ISO day numbering, Monday 1 through Sunday 7.
        manager.set("datetime.week", now.getDayOfWeek().getValue());
        manager.set("datetime.weekf", now.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
        manager.set("datetime.weeks", now.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH));
        manager.set("datetime.weekn", now.getDayOfWeek().getDisplayName(TextStyle.NARROW, Locale.ENGLISH));
        manager.set("datetime.hour", now.getHour());
        // Maps 0..23 onto a 12-hour clock: hour 0 gives (11 % 12) + 1 = 12, hour 13 gives (24 %
        // 12) + 1 = 1, and hour 12 gives 12.
        manager.set("datetime.hour12", (now.getHour() + 11) % 12 + 1);
        // Stored as a Character, so formatting prints the single letter.
        manager.set("datetime.aplower", now.getHour() >= 12 ? 'p' : 'a');
        manager.set("datetime.apupper", now.getHour() >= 12 ? 'P' : 'A');
        manager.set("datetime.minute", now.getMinute());
        manager.set("datetime.second", now.getSecond());
        // Splits the nanosecond field into parts. With 123456789 nanos, milli is 123, micro 456,
        // nano 789, micros 123456 and nanos 123456789.
        manager.set("datetime.milli", now.getNano() / 1000000 % 1000);
        manager.set("datetime.micro", now.getNano() / 1000 % 1000);
        manager.set("datetime.micros", now.getNano() / 1000);
        manager.set("datetime.nano", now.getNano() % 1000);
        manager.set("datetime.nanos", now.getNano());
        // Read from a static counter on TickEvent, not from the clock.
        manager.set("datetime.ticks", TickEvent.currentCounter);
    }
}
