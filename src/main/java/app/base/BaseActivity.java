package app.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the app's screens; they use only AppCompatActivity members through it.
 */
public class BaseActivity extends AppCompatActivity {
}
