package me.mivavio.reportsplus.utils.type;

import java.time.Duration;
import java.time.LocalDateTime;

public class TimeUtils {
    /**
     * The time from the date to now in its largest whole unit, such as "5 minutes ago".
     */
    public static String timeAgo(LocalDateTime date) {
        long seconds = Duration.between(date, LocalDateTime.now()).getSeconds();
        if (seconds >= 86400) return plural(seconds / 86400, "day");
        if (seconds >= 3600) return plural(seconds / 3600, "hour");
        if (seconds >= 60) return plural(seconds / 60, "minute");
        return plural(seconds, "second");
    }

    private static String plural(long amount, String unit) {
        return amount + " " + unit + (amount == 1 ? "" : "s") + " ago";
    }
}
