package aero.aeron.utils;

/**
 * This Class Responsible for Request Fields
 */
public class RequestFields {

    /**
     * Request Field Token
     */
    public static final String token = "token";


    /**
     * Request Field User Full Name
     */
    public static final String fullName = "full_name";

    /**
     * Request Field User Birthday
     */
    public static final String birthday = "birthday";

    /**
     * Request Field User Country
     */
    public static final String country = "country";

    /**
     * Request Field User Profile Photo
     */
    public static final String profile_photo = "avatar";
}
