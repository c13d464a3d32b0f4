// Stand-in for the city-picker library's city model (the library is not served here).
package c.e.a.a.h;

import java.io.Serializable;

public class b_2 implements Serializable {
    private final String name;
    private final String code;

    public b_2(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
