/*
 * Describes one model class as a table and turns that description into SQL text. Field
 * descriptions supply column names and types, and index descriptions supply column groups. From
 * these the class builds a CREATE TABLE script with its indexes, a DROP script, and ALTER TABLE
 * statements for columns missing from an existing table. Create and delete SQL are built on first
 * request and then cached, so later changes to fields, indexes or the table name do not show up in
 * them.
 */
package com.tormetra.android.sqlite.meta;

import java.util.ArrayList;
import java.util.List;

public class ModelClassDescription {

    private Class<?> modelClass;

    private String tableName;

    private String createSQL;
    private String deleteSQL;

    /**
     * The order of this list is the column order in CREATE TABLE.
     */
    private List<ModelFieldDescription> fieldDescriptions = new ArrayList<ModelFieldDescription>();

    private List<ModelIndexDescription> indexDescriptions = new ArrayList<ModelIndexDescription>();

    public Class<?> getModelClass() {
        return modelClass;
    }

    public void setModelClass(Class<?> modelClass) {
        this.modelClass = modelClass;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public List<ModelFieldDescription> getFieldDescriptions() {
        return fieldDescriptions;
    }

    public List<ModelIndexDescription> getIndexDescriptions() {
        return indexDescriptions;
    }

    public void setIndexDescriptions(List<ModelIndexDescription> indexDescriptions) {
        this.indexDescriptions = indexDescriptions;
    }

    public void setFieldDescriptions(List<ModelFieldDescription> fieldDescriptions) {
        this.fieldDescriptions = fieldDescriptions;
    }

    public void add(ModelFieldDescription fieldDescription) {
        fieldDescriptions.add(fieldDescription);
    }

    /**
     * Does a linear, case-sensitive search by field name and returns the first match, or null if
     * none matches.
     */
    public ModelFieldDescription getFieldDescription(String fieldname) {
        for (ModelFieldDescription param : getFieldDescriptions()) {
            if (param.getFieldName().equals(fieldname)) {
                return param;
            }
        }
        return null;
    }

    /**
     * Empties only the field list; the index list and any cached create or delete SQL are kept.
     */
    public void clear() {
        fieldDescriptions.clear();
    }

    /**
     * Example: table Person with fields id INTEGER and name TEXT gives 'CREATE TABLE IF NOT EXISTS
     * Person (id INTEGER PRIMARY KEY,name TEXT );', directly followed by any index statements, all
     * in one string.
     */
    public String getCreateSQL() {
        if (createSQL == null) {
            StringBuffer sb = new StringBuffer("CREATE TABLE IF NOT EXISTS ");
            sb.append(getTableName());
            sb.append(" (");
            boolean first = true;
            for (ModelFieldDescription param : fieldDescriptions) {
                if(!first){
                    sb.append(",");
                }
                sb.append(param.getColumnName()).append(" ").append(param.getColumnDataType());
                // A column named id in any letter case becomes the primary key.
                if (param.getColumnName().equalsIgnoreCase("id")) {
                    sb.append(" PRIMARY KEY");
                }
                first = false;
            }
            sb.append(" );"); // End CREATE

            String indexCreate = createIndexSQL();
            if (indexCreate != null && !indexCreate.isEmpty()) {
                sb.append(indexCreate);
            }

            createSQL = sb.toString();
        }
        return createSQL;
    }

    /**
     * Returns null when there are no indexes. Otherwise it returns one CREATE [UNIQUE] INDEX
     * statement per description, concatenated. The i-th index is named table name + 'Idx' + i, for
     * example PersonIdx0 ON Person (name,age), so reordering the index list renames the indexes.
     */
    public String createIndexSQL() {
        if (indexDescriptions != null && !indexDescriptions.isEmpty()) {
            List<ModelFieldDescription> indexfields;
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < indexDescriptions.size(); i++) {
                ModelIndexDescription desc = indexDescriptions.get(i);
                indexfields = desc.getAttribute();

                sb.append("CREATE ");
                if (desc.isUnique()) {
                    sb.append("UNIQUE ");
                }
                sb.append("INDEX ").append(getTableName()).append("Idx").append(i).append(" ON ").append(getTableName()).append(" (");
                for (int j = 0; j < indexfields.size(); j++) {
                    if (j > 0) {
                        sb.append(",");
                    }
                    sb.append("").append(indexfields.get(j).getColumnName());
                }
                sb.append(");");
            }

            return sb.toString();
        }
        return null;
    }

    /**
     * Uses the same position-based names as createIndexSQL, so it drops exactly the indexes that
     * method creates for the current list.
     */
    public String getDropIndexSQL() {
        if (indexDescriptions != null && !indexDescriptions.isEmpty()) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < indexDescriptions.size(); i++) {
                sb.append("DROP INDEX IF EXISTS ").append(getTableName()).append("Idx").append(i).append(";");
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * Index drops come before the table drop.
     */
    public String getDeleteSQL() {
        if (deleteSQL == null) {
            StringBuffer sb = new StringBuffer();

            String indexDrop = getDropIndexSQL();
            if (indexDrop != null && !indexDrop.isEmpty()) {
                sb.append(indexDrop);
            }

            sb.append("DROP TABLE IF EXISTS ").append(getTableName());

            deleteSQL = sb.toString();
        }
        return deleteSQL;
    }

    /**
     * Returns ALTER TABLE ADD COLUMN statements for all fields whose column is not
     * among the given old columns, followed by statements that recreate the indexes.
     */
    public List<String> getUpdateSQL(String[] oldColumns) {
        List<String> list = new ArrayList<String>();

        List<ModelFieldDescription> newfields = new ArrayList<ModelFieldDescription>();
        boolean found = false;
        // Matching is exact and case-sensitive, so a column stored in different case counts as
        // new. Example: old columns {id, name} with fields id, name, age give ALTER TABLE Person
        // ADD COLUMN age plus its type.
        for (ModelFieldDescription param : fieldDescriptions) {
            found = false;
            for (String str : oldColumns) {
                if (param.getColumnName().equals(str)) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                newfields.add(param);
            }
        }

        String prefix = "ALTER TABLE " + getTableName() + " ADD COLUMN ";

        for (ModelFieldDescription newparam : newfields) {
            list.add(prefix + newparam.getColumnName() + " " + newparam.getColumnDataType() + ";");
        }

        // Drop the indexes and create them again.
        String indexDrop = getDropIndexSQL();
        // This runs even when no column was added, so the list is non-empty whenever indexes
        // exist; each index entry may hold several statements.
        if (indexDrop != null && !indexDrop.isEmpty()) {
            list.add(indexDrop);
        }
        String indexCreate = createIndexSQL();
        if (indexCreate != null && !indexCreate.isEmpty()) {
            list.add(indexCreate);
        }

        return list;
    }

}
