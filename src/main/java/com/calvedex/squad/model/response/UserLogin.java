/*
 * Holds a logged-in user's identity, contact details and a set of product and trial booleans, each
 * with a getter and setter and no other logic. There are no mapping annotations, so a
 * reflection-based mapper such as Gson with its default naming would match JSON keys to the field
 * names exactly as spelled, capital first letter included.
 */
package com.calvedex.squad.model.response;

public class UserLogin {

    private String FirstName;
    private String LastName;
    /**
     * The three ids are primitive ints, so a value that was never set reads as 0 rather than null.
     */
    private int UserID;
    private int ContactID;
    private int UserSessionID;

    /**
     * Customer flags; like every boolean here, each is false until set, so an absent key cannot be
     * told apart from an explicit false.
     */
    private boolean IsTCCustomer;
    private boolean IsAbsCustomer;
    private boolean IsBootyCustomer;
    private boolean IsBCCustomer;
    /**
     * Trial and ownership flags; each is independent, and nothing here checks combinations such as
     * a trial being both held and finished.
     */
    private boolean HasFinishedBootyTrial;
    private boolean HasFinishedAbsTrial;
    private boolean HasLifeTrial;
    private boolean HasBootyTrial;
    private boolean HasAbsTrial;
    private boolean HasLife;
    private boolean HasUltimateResultsPack;
    private boolean HasUtopia;

    /**
     * Contact details are plain strings, null until set; nothing here checks their format.
     */
    private String PhoneNumber;
    private String EmailAddress;

    public int getUserSessionID() {
        return UserSessionID;
    }

    public void setUserSessionID(int userSessionID) {
        UserSessionID = userSessionID;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public int getContactID() {
        return ContactID;
    }

    public void setContactID(int contactID) {
        ContactID = contactID;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    /**
     * Accessors for the Has fields keep that prefix and add is, so this one is isHasUtopia rather
     * than hasUtopia.
     */
    public boolean isHasUtopia() {
        return HasUtopia;
    }

    public void setHasUtopia(boolean hasUtopia) {
        HasUtopia = hasUtopia;
    }

    public boolean isHasUltimateResultsPack() {
        return HasUltimateResultsPack;
    }

    public void setHasUltimateResultsPack(boolean hasUltimateResultsPack) {
        HasUltimateResultsPack = hasUltimateResultsPack;
    }

    /**
     * The getter and setter drop the Is prefix of the field: isTCCustomer and setTCCustomer read
     * and write IsTCCustomer, and the next three pairs follow the same pattern.
     */
    public boolean isTCCustomer() {
        return IsTCCustomer;
    }

    public void setTCCustomer(boolean TCCustomer) {
        IsTCCustomer = TCCustomer;
    }

    public boolean isAbsCustomer() {
        return IsAbsCustomer;
    }

    public void setAbsCustomer(boolean absCustomer) {
        IsAbsCustomer = absCustomer;
    }

    public boolean isBCCustomer() {
        return IsBCCustomer;
    }

    public void setBCCustomer(boolean BCCustomer) {
        IsBCCustomer = BCCustomer;
    }

    public boolean isBootyCustomer() {
        return IsBootyCustomer;
    }

    public void setBootyCustomer(boolean bootyCustomer) {
        IsBootyCustomer = bootyCustomer;
    }

    public boolean isHasFinishedBootyTrial() {
        return HasFinishedBootyTrial;
    }

    public void setHasFinishedBootyTrial(boolean hasFinishedBootyTrial) {
        HasFinishedBootyTrial = hasFinishedBootyTrial;
    }

    public boolean isHasFinishedAbsTrial() {
        return HasFinishedAbsTrial;
    }

    public void setHasFinishedAbsTrial(boolean hasFinishedAbsTrial) {
        HasFinishedAbsTrial = hasFinishedAbsTrial;
    }

    public boolean isHasLifeTrial() {
        return HasLifeTrial;
    }

    public void setHasLifeTrial(boolean hasLifeTrial) {
        HasLifeTrial = hasLifeTrial;
    }

    public boolean isHasAbsTrial() {
        return HasAbsTrial;
    }

    public void setHasAbsTrial(boolean hasAbsTrial) {
        HasAbsTrial = hasAbsTrial;
    }

    public boolean isHasBootyTrial() {
        return HasBootyTrial;
    }

    public void setHasBootyTrial(boolean hasBootyTrial) {
        HasBootyTrial = hasBootyTrial;
    }

    public boolean isHasLife() {
        return HasLife;
    }

    public void setHasLife(boolean hasLife) {
        HasLife = hasLife;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getEmailAddress() {
        return EmailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        EmailAddress = emailAddress;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }
}
