package unnamed;

// The app's phone number check: an 11-digit mainland mobile number.
public class PhoneUtils {

    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }
}
