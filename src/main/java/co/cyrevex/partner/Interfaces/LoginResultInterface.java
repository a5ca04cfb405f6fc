/*
 * Declares isNumberExist, which receives one ActivationModel as its only argument.
 */
package co.cyrevex.partner.Interfaces;

import co.cyrevex.partner.models.ActivationModel;

public interface LoginResultInterface {
    public void isNumberExist(ActivationModel model);
}
