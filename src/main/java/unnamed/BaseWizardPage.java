/*
 * Abstract WizardBase subtype that adds no members of its own.
 */
package unnamed;

public abstract class BaseWizardPage extends WizardBase {
}
