/* Stand-in for the Firebase Realtime Database client: told of children added, changed, moved and removed. */
package com.google.firebase.database;

public interface ChildEventListener {
	
	void onChildAdded(DataSnapshot _snapshot, String _previousChildName);
	
	void onChildChanged(DataSnapshot _snapshot, String _previousChildName);
	
	void onChildMoved(DataSnapshot _snapshot, String _previousChildName);
	
	void onChildRemoved(DataSnapshot _snapshot);
	
	void onCancelled(DatabaseError _error);
}
