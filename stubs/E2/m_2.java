// Stand-in for AdMob's LoadAdError (renamed E2.m_2 in the code): why an ad did not load.
package E2;

public class m_2 {
    private final int code;
    private final String message;
    private final String domain;

    public m_2(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }

    @Override
    public String toString() {
        return "LoadAdError(code=" + code + ", message=" + message + ", domain=" + domain + ")";
    }
}
