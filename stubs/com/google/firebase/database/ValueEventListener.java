/* Stand-in for the Firebase Realtime Database client: told of a value read. */
package com.google.firebase.database;

public interface ValueEventListener {
	
	void onDataChange(DataSnapshot _snapshot);
	
	void onCancelled(DatabaseError _error);
}
