package org.welvovel.sdk.response;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

/**
 * Collects the warnings and errors that a request's handling answers with.
 */
@Getter
public class AckResolver {

    private final List<String> warnings = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();

    public void addWarning(AckWarning warning, String... arguments) {
        warnings.add(warning.toString(arguments));
    }

    public void addError(AckError error, String... arguments) {
        errors.add(error.toString(arguments));
    }
}
