/*
 * Scores a password's strength by counting how many separate checks it passes. getSecurityLevel
 * runs the length, upper-case, lower-case and digit checks in order, each adding one point. The
 * special-character check adds a fifth point only after all four others have passed.
 */
package carrefour.com.drive.mf_connection_module.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConnectionUtils {

    public static boolean isMinCaracter(String password) {
        // Strictly greater than 7, so a password needs at least 8 characters; a 7-character one
        // fails.
        return (password.length() > 7);
    }

    public static boolean isUpperCaseFound(String password) {
        Pattern upperCase = Pattern.compile("[A-Z]+");
        Matcher matchUpperCase = upperCase.matcher(password);
        return matchUpperCase.find();
    }

    public static boolean isLowerCaseFound(String password) {
        Pattern lowerCase = Pattern.compile("[a-z]");
        Matcher matchLowerCase = lowerCase.matcher(password);
        return matchLowerCase.find();
    }

    public static boolean isOneNumberFound(String password) {
        Pattern oneNumber = Pattern.compile("[0-9]", Pattern.CASE_INSENSITIVE);
        Matcher matchOneNumber = oneNumber.matcher(password);
        return matchOneNumber.find();
    }

    public static boolean isSpecialCaracterFound(String password) {
        Pattern noSpecialCaracter = Pattern.compile("[$@!%*?&+, ]", Pattern.CASE_INSENSITIVE);
        Matcher matchSpecialCaracter = noSpecialCaracter.matcher(password);
        return matchSpecialCaracter.find();
    }

    public static int getSecurityLevel(String passWord) {
        int level = 0;
        if (isMinCaracter(passWord))
            level++;
        if (isUpperCaseFound(passWord))
            level++;
        if (isLowerCaseFound(passWord))
            level++;
        if (isOneNumberFound(passWord))
            level++;
        // The special-character point counts only at level 4, so results range from 0 to 5. For
        // example "abc!" scores 1 (lower case only), while "Abcdefg1!" scores 5.
        if (isSpecialCaracterFound(passWord)) {
            if (level > 3)
                level++;
        }
        return level;
    }
}
