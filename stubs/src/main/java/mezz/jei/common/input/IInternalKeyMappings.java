/* Stand-in for JEI's IInternalKeyMappings: JEI's own key bindings. */
package mezz.jei.common.input;

public interface IInternalKeyMappings {
}
