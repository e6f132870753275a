/* Stand-in for JEI's UserInput: a click or key press at a position. */
package mezz.jei.gui.input;

public record UserInput(double mouseX, double mouseY, int key, boolean click) {
}
