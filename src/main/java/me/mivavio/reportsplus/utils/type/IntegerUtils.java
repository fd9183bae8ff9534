package me.mivavio.reportsplus.utils.type;

public class IntegerUtils {
    /**
     * Drops every character that is not a digit, so "Back Page (Page 3)" gives 3. With no digit
     * left this throws NumberFormatException.
     */
    public static int removeCharacters(String text) {
        return Integer.parseInt(text.replaceAll("[^0-9]", ""));
    }
}
