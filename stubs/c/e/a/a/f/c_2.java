// Stand-in for the city-picker library's location listener (the library is not served here):
// a() asks to locate again, b() the current city chosen.
package c.e.a.a.f;

import c.e.a.a.h.b_2;

public interface c_2 {
    void a();

    void b(b_2 city);
}
