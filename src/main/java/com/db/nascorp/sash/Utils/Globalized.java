/*
 * Static lists shared by the whole process, so every screen that reads them sees the same list
 * until something reassigns it.
 */
package com.db.nascorp.sash.Utils;

import com.db.nascorp.sash.StudentLogin.Entity.LoginEntity.Classes;
import com.db.nascorp.sash.StudentLogin.Entity.LoginEntity.Employee;

import java.util.ArrayList;
import java.util.List;

/**
 * Filled from the login answer.
 */
public class Globalized {
    public static List<Employee> mGlobleListOfEmployees = new ArrayList<>();
    public static List<Classes> mGlobalListOfAllClassForEmpLogin = new ArrayList<>();
}
