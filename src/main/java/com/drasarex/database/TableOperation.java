/*
 * Holds the operations from AccesBDD.cursorToOperation in a static list shared by all instances
 * and cleared by each constructor call. toString gives the number of entries rather than their
 * content.
 */
package com.drasarex.database;

import com.drasarex.metier.Operation;

import java.util.ArrayList;

public class TableOperation {
	
	private static ArrayList<Operation> lesOperations = new ArrayList<Operation>();
	
	public TableOperation(){
		lesOperations.clear();
	}
	
	public static ArrayList<Operation> getLesOperations() {
		return lesOperations;
	}

	public static void setLesOperations(Operation operation) {
		lesOperations.add(operation);
	}
	

	
	public static void getSize(){
		lesOperations.size();
	}

	@Override
	public String toString() {
		return String.valueOf(lesOperations.size());
	}
}
