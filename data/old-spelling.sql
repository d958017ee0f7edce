-- Turns the dictionary into the old spelling agreement (pt_PT_preao.db).
UPDATE WORD SET name = CASE name
  WHEN 'ator' THEN 'actor' WHEN 'ação' THEN 'acção' WHEN 'direção' THEN 'direcção'
  WHEN 'aspeto' THEN 'aspecto' WHEN 'direto' THEN 'directo' WHEN 'correto' THEN 'correcto'
  WHEN 'objeto' THEN 'objecto' WHEN 'projeto' THEN 'projecto' WHEN 'arquiteto' THEN 'arquitecto'
  WHEN 'ótimo' THEN 'óptimo' ELSE name END;
UPDATE VERB SET name = 'adoptar' WHERE name = 'adotar';
