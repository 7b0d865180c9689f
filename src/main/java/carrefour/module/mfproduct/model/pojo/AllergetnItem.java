/*
 * Realm object wrapping one String value; the no-argument constructor leaves it null, and the
 * other constructor sets it.
 */
package carrefour.module.mfproduct.model.pojo;

import io.realm.RealmObject;

public class AllergetnItem extends RealmObject {

	private String mValue;

	public AllergetnItem() {
	}

	

	public AllergetnItem(String value) {
		super();
		this.mValue = value;
	}



	public String getValue() {
		return mValue;
	}

	public void setValue(String value) {
		this.mValue = value;
	}


}
