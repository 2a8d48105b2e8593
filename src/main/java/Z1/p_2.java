/* Kotlin's Function2 under the short name its implementers use. */
package Z1;

public interface p_2 extends kotlin.jvm.functions.Function2 {
}
