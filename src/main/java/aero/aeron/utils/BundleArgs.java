/*
 * String keys for values passed between screens, such as Bundle arguments; the class holds only
 * constants and is never instantiated here.
 */
package aero.aeron.utils;

public class BundleArgs {

    public static final String BUNDLE_LICENCE_KIND = "bundle_licence_kind";
    public static final String BUNDLE_CLASS_RATING_KIND = "bundle_class_rating_kind";
    public static final String BUNDLE_TYPE_RATING_KIND = "bundle_type_rating_kind";
    public final static String BUNDLE_APP_LANGUAGE = "bundle_app_language";

    public final static String FPL_TEMPLATE = "fpl_template";
    public final static String CANT_BE_BIGGER_THAN_CURRENT = "can_be_bigger_than_current";


    /**
     * Writers and readers must use the same constant, so changing a value breaks lookup of
     * anything stored under the old string.
     */
    public final static String PROFILE_ARGS = "profile_args";
    public final static String DATE_ARGS = "date_args";
    public final static String TIME_ARGS = "time_args";
    public final static String TYPE = "type_args";
    public final static String FORM_TYPE = "form_type_args";
    public final static String DOC_TYPE = "doc_type_args";
    public final static String TRIP_ARGS = "trip_args";
    public final static String EMAIL_ARGS = "email_args";
    public final static String SHARED_PREFERENCES= "shared_preferences";
}
