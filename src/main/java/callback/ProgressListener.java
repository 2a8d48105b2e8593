/* Told the percentage of a download as it goes, 0 to 100. */
package callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ProgressListener extends Function1<Integer, Unit> {
}
