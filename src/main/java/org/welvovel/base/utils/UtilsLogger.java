/*
 * Sends every developer alert to the error level of one logger, so they can be filtered in one
 * place.
 */
package org.welvovel.base.utils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logs what a developer must look at, at error level.
 */
public final class UtilsLogger {

    private static final Logger LOGGER = LoggerFactory.getLogger(UtilsLogger.class);

    public static void alertDeveloper(String message) {
        LOGGER.error(message);
    }

    public static void alertDeveloper(String message, Throwable throwable) {
        LOGGER.error(message, throwable);
    }

    public static void alertDeveloper(String message, String details) {
        // Joins the message and the details with a single space in one log line.
        LOGGER.error("{} {}", message, details);
    }
}
