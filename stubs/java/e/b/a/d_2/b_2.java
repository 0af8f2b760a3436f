// Stands in for the picker library's time-select listener (e.b.a.d_2.b_2) that TimePickerView
// calls with the picked date.
package e.b.a.d_2;

import android.view.View;

import java.util.Date;

public interface b_2 {
    void a(Date date, View view);
}
