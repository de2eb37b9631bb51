/*
 * Records which auth-related annotations apply to a controller as five boolean flags, each false
 * by default, and renders them as a compact label through toString.
 */
package org.welvovel.core.auth.data;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.apache.commons.lang3.StringUtils;
import org.welvovel.core.auth.annotations.OAuth;
import org.welvovel.core.auth.annotations.Public;
import org.welvovel.core.auth.annotations.Secured;
import org.welvovel.core.auth.annotations.helper.BY;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ControllerAnnotations {

    public static final String NO_ANNOTATIONS = "NONE";

    private boolean publiclyAccessible = false;
    private boolean secured = false;
    private boolean accountAware = false;
    private boolean userAware = false;
    private boolean oAuth = false;

    /**
     * Joins the set flags with hyphens in a fixed order: Public, Secured, account, user, OAuth.
     * For example, secured plus oAuth gives Secured-OAuth. With no flag set the result is NONE, so
     * the label is never empty.
     */
    @Override
    public String toString() {
        List<String> annotations = new ArrayList<>();
        if (publiclyAccessible) {
            annotations.add(Public.class.getSimpleName());
        }
        if (secured) {
            annotations.add(Secured.class.getSimpleName());
        }
        if (accountAware) {
            annotations.add(BY.ACCOUNT.toString());
        }
        if (userAware) {
            annotations.add(BY.USER.toString());
        }
        if (oAuth) {
            annotations.add(OAuth.class.getSimpleName());
        }
        if (annotations.size() < 1) {
            annotations.add(NO_ANNOTATIONS);
        }
        return StringUtils.join(annotations, "-");
    }
}
