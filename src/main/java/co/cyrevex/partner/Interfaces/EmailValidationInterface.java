/*
 * One callback that delivers a single ValidationModel to the implementer.
 */
package co.cyrevex.partner.Interfaces;

import co.cyrevex.partner.models.ValidationModel;

public interface EmailValidationInterface {
    void validation(ValidationModel validationModel);
}
