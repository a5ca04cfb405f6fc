/*
 * One callback that takes a boolean response first and a msg string second.
 */
package co.cyrevex.partner.Interfaces;

public interface JobApprovalInterface {
    void jobApprovalStatus(boolean response, String msg);
}
