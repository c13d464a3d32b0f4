// Stand-in for the city-picker library's city data (the library is not served here): what the
// bundled city JSON parses into, a list of items (code, name and, for a province, its cities).
package c.e.a.a;

import java.util.List;

public class a_2 {
    private List<a_3> data;

    public List<a_3> a() {
        return data;
    }

    public static class a_3 {
        private String code;
        private String name;
        private List<a_4> cities;

        public String a() {
            return code;
        }

        public String b() {
            return name;
        }

        public List<a_4> c() {
            return cities;
        }

        public static class a_4 {
            private String code;
            private String name;

            public String a() {
                return code;
            }

            public String b() {
                return name;
            }
        }
    }
}
