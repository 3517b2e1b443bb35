// Stand-in for the old support library's AppCompatActivity (not served), the base class of the
// served uCrop 2.2.0's crop screen: enough for that class to load.
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
