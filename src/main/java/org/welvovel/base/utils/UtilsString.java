/*
 * Converts field names between camelCase and underscore forms, using commons-lang3 to change the
 * case of the first letter.
 */
package org.welvovel.base.utils;

import org.apache.commons.lang3.StringUtils;

public final class UtilsString {

    /**
     * firstName → first_name
     */
    public static String camelToUnderscore(String camel) {
        // An underscore goes in only where a lowercase letter or digit is followed by an uppercase
        // letter, so "HTTPServer" becomes "httpserver".
        return camel.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
    }

    /**
     * first_name → firstName
     */
    public static String underscoreToLowerCamel(String underscore) {
        return StringUtils.uncapitalize(underscoreToUpperCamel(underscore));
    }

    /**
     * first_name → FirstName
     */
    public static String underscoreToUpperCamel(String underscore) {
        StringBuilder camel = new StringBuilder();
        // split drops trailing empty words, and empty words in the middle add nothing, so "a__b"
        // becomes "AB".
        for (String word : underscore.split("_")) {
            camel.append(StringUtils.capitalize(word));
        }
        return camel.toString();
    }
}
