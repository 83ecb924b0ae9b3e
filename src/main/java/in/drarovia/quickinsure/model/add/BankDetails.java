/*
 * Declares read and write access to bank-account data (holder, number, type, bank, branch, city,
 * IFSC, MICR) plus a read-only full name. Callers can then handle bank data without depending on
 * CustomerDetails, which implements it.
 */
package in.drarovia.quickinsure.model.add;

public interface BankDetails {

    String getAccountHolderName();
    String getAccountNumber();


    String getAccountType();

    String getBankName();

    String getBranch();
    String getCity();
    String getFullName();
    String getIFSCCode();

    String getMicrNumber();

    void setAccountHolderName(String accountHolderName);

    void setAccountNumber(String accountNumber);

    void setAccountType(String accountType);

    void setBankName(String bankName);

    void setBranch(String branch);


    void setCity(String city);

    void setIFSCCode(String IFSCCode);

    void setMicrNumber(String micrNumber);
}
