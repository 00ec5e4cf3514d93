/*
 * Replaces the contents of SK_ZIPCODE_TBL with the rows of a comma-separated file in one
 * transaction. After the header, each line with exactly six fields goes into a batched insert, and
 * every other line is skipped.
 */
package com.zenrevan.aladdin.zipcode;

import com.zenrevan.base.SystemException;
import com.zenrevan.component.dao.DataAccessObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;

public class ZipCodeDao extends DataAccessObject {
    
    public void createZipCodes(File file) {
        Connection con = null;
        PreparedStatement pstmt = null;
        BufferedReader bufferedReader = null;
        
        try {
            con = getConnection();
            con.setAutoCommit(false);
            
            bufferedReader = new BufferedReader(new FileReader(file));
            // the first line is a header and is skipped
            String record = bufferedReader.readLine();
            // A file with no header line returns here before the delete, so the table keeps its
            // rows.
            if (record == null) return;
            record = bufferedReader.readLine();
            
            // The delete and every batch are committed together at the end, so a failure rolls
            // the table back to what it was.
            pstmt = con.prepareStatement("DELETE FROM SK_ZIPCODE_TBL");
            pstmt.execute();
            pstmt.close();
            
            pstmt = con.prepareStatement("INSERT INTO SK_ZIPCODE_TBL (SK_POST, SK_SEQ, SK_CITY, SK_COUNTY, SK_VILLAGE, SK_STREET) "
                    + " VALUES(?, ?, ?, ?, ?, ?)");
            
            int count = 0;
            while (record != null) {
                // String.split drops trailing empty strings, so a line whose last column is empty
                // has fewer than six fields and is skipped.
                String[] fields = record.split(",");
                if (fields.length != 6) {
                    record = bufferedReader.readLine();
                    count++;
                    continue;
                }
                
                // File columns 0 to 5 hold post code, city, county, village, street and sequence,
                // and hyphens are removed from the post code, so 123-456 is stored as 123456.
                pstmt.setString(1, fields[0].replaceAll("-", ""));
                pstmt.setString(2, fields[5]);
                pstmt.setString(3, fields[1]);
                pstmt.setString(4, fields[2]);
                pstmt.setString(5, fields[3]);
                pstmt.setString(6, fields[4]);
                pstmt.addBatch();
                
                // count also counts skipped lines, so a batch is flushed only when a well-formed
                // line falls on a multiple of 1000: the first data line (count 0) is flushed
                // alone, and the line at count 1000 flushes the thousand lines after it.
                if (count % 1000 == 0) {
                    pstmt.executeBatch();
                }
                
                record = bufferedReader.readLine();
                count++;
            }
            // Sends the rows left after the last flush, before the single commit.
            pstmt.executeBatch();
            con.commit();
            
            con.setAutoCommit(true);
        } catch (Exception e) {
            rollback(con);
            throw new SystemException(e);
        } finally {
            close(con, pstmt);
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
