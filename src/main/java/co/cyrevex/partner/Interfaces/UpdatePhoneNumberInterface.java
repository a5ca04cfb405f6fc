/*
 * One callback that hands the implementer a single ActivationModel.
 */
package co.cyrevex.partner.Interfaces;

import co.cyrevex.partner.models.ActivationModel;

public interface UpdatePhoneNumberInterface {
    void updatePhoneNumber(ActivationModel model);
}
