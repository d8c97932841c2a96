/*
 * Extends the base address with a list of partial addresses and a post box, both bound from JSON
 * by Gson. equals first requires the base class's equals to pass and then compares the two added
 * fields. hashCode mixes the base hash with the same two fields, so equal responses hash alike
 * whenever the base keeps that rule itself.
 */
package com.galvador.wallet.api.model.address;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AddressResponse extends Address {

    @SerializedName("partialAddresses")
    private List<AddressPartial> partialAddresses;

    @SerializedName("postBox")
    private String postBox;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AddressResponse)) return false;
        if (!super.equals(o)) return false;

        AddressResponse that = (AddressResponse) o;

        // List equality compares size and then each element in order through
        // AddressPartial.equals, so the same partials in a different order make two responses
        // unequal.
        if (getPartialAddresses() != null ? !getPartialAddresses().equals(that.getPartialAddresses()) : that.getPartialAddresses() != null)
            return false;
        return getPostBox() != null ? getPostBox().equals(that.getPostBox()) : that.getPostBox() == null;

    }

    public List<AddressPartial> getPartialAddresses() {
        return partialAddresses;
    }

    public String getPostBox() {
        return postBox;
    }

    @Override
    public int hashCode() {
        HashCodeBuilder h = new HashCodeBuilder();
        h
                .append(super.hashCode())
                .append(getPartialAddresses())
                .append(getPostBox());
        return h.toHashCode();
    }

    public void setPartialAddresses(List<AddressPartial> partialAddresses) {
        this.partialAddresses = partialAddresses;
    }

    public void setPostBox(String postBox) {
        this.postBox = postBox;
    }

    @Override
    public String toString() {
        return super.toString() + ", AddressResponse{" +
                "partialAddresses=" + partialAddresses +
                "postBox=" + postBox +
                '}';
    }

}
