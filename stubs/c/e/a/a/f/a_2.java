// Stand-in for the city-picker library's city-select listener (the library is not served here):
// a() a city chosen from the list, b() cancelled.
package c.e.a.a.f;

import c.e.a.a.h.b_2;

public interface a_2 {
    void a(b_2 city);

    void b();
}
