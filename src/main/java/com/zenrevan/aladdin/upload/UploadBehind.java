/*
 * Builds the upload page's view data. It loads the programs and a page of documents, then for each
 * document loads its files. Files are grouped into UploadTypeUnit runs by FILETYPE, and documents
 * into UploadProgramUnit runs by program name. A new group starts whenever the value differs from
 * the previous row's, so each group collects only consecutive rows in query order.
 */
package com.zenrevan.aladdin.upload;

import com.zenrevan.aladdin.base.BaseBehind;
import com.zenrevan.component.util.StringUtils;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UploadBehind extends BaseBehind {
	public IResponse onLoad(IRequest request) throws Exception {

		//프로그램 정보
		List programs = getList("aladdin.upload.getPrograms");

		request.addRequestObject("programs", programs);

		Map map = getAuditableFormattedMap(request);
		
		//문서명 정보
		List docList = getPageList("aladdin.upload.getDocs", map, request.getPageNo(), 2);
		request.addRequestObject("docs", docList);
		List programList = new ArrayList();
		
		UploadProgramUnit programUnit = new UploadProgramUnit();
		UploadDocUnit prevUploadUnit = new UploadDocUnit();
		
		Iterator docIterator = docList.iterator();
		
		while (docIterator.hasNext()) {
			UploadDocUnit currentUploadUnit = (UploadDocUnit) docIterator.next();
			
			//이전 문서의 프로그램명이 있고, 
			// 현재의 문서프로그램이 이전과 차이가 있으면
			// 이전 프로그램 단위는 프로그램 리스트에 추가하고, 새로운 프로그램 단위를 생성
			if (!StringUtils.isEmpty(prevUploadUnit.getProgramName()) && !currentUploadUnit.getProgramName().equals(prevUploadUnit.getProgramName())) {
				programUnit.setProgramName(prevUploadUnit.getProgramName());
				programList.add(programUnit);
				programUnit = new UploadProgramUnit();
			}

			// The same map is reused, so each file query sees the current document's program and
			// id.
			map.put("programName", currentUploadUnit.getProgramName());
			map.put("id", currentUploadUnit.getId());
			
			List fileList = getList("aladdin.upload.getFiles", map);
			UploadTypeUnit typeFiles = new UploadTypeUnit();
			Map prevFile = new HashMap();
			Iterator fileIterator = fileList.iterator();
			while (fileIterator.hasNext()) {
				Map currentFile = (Map) fileIterator.next();
				// FILETYPE is read from each file, so a file with no FILETYPE fails at equals once
				// a previous type exists.
				if (!StringUtils.isEmpty((String) prevFile.get("FILETYPE")) && !currentFile.get("FILETYPE").equals(prevFile.get("FILETYPE"))) {
					currentUploadUnit.addTypeFileList(typeFiles);
					typeFiles = new UploadTypeUnit();
				}
				typeFiles.addFile(currentFile);
				prevFile = currentFile;
			}
			// The last type run is added even when the document has no files, leaving one empty
			// UploadTypeUnit.
			currentUploadUnit.addTypeFileList(typeFiles);
			programUnit.addUploadDoc(currentUploadUnit);			
			prevUploadUnit = currentUploadUnit;
		}		
		
		// Adds the last program run after the loop. With no documents on the page, it adds one
		// empty unit with a null name.
		programUnit.setProgramName(prevUploadUnit.getProgramName());
		programList.add(programUnit);
		request.addRequestObject("programList", programList);	
		
		return null;
	}

}
