// Stands in for the Android Support Library's Fragment (not on Maven Central), which arouter-api 1.5.2 is built
// against: its navigation asks `instanceof android.support.v4.app.Fragment`. Gradle's Jetifier would rewrite that to
// androidx; here the class only has to exist, and no fragment is ever one of it.
package android.support.v4.app;

public class Fragment {
}
